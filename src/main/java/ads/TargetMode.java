/*
 * Three target choices, AUTO, SMART_TV and COMPUTER, with no fields or behaviour.
 */
package ads;

public enum TargetMode { AUTO, SMART_TV, COMPUTER }
