/*
 * Three sensitivity levels, LOW, NORMAL and HIGH, with no fields or behaviour.
 */
package ads;

public enum SensitivityLevel { LOW, NORMAL, HIGH }
