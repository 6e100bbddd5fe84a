/*
 * Two device kinds, SMART_TV and PC, with no fields or behaviour.
 */
package ads;

public enum DeviceKind { SMART_TV, PC }
