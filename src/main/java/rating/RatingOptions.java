package rating;

/**
 * Where the rating prompt keeps its state and where "yes" sends the user (the package name is
 * appended to both store addresses).
 */
public final class RatingOptions {
    public final String prefsName = "RatingPrefs";
    public final String marketUrl = "market://details?id=";
    public final String webUrl = "https://play.google.com/store/apps/details?id=";
}
