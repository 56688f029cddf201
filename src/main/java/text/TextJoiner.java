/*
 * The double is written with Double.toString, so 3 appears as "3.0".
 */
package text;

public final class TextJoiner {
   // Builds prefix + value + suffix.
   public static StringBuilder join(String prefix, String suffix, double value) {
      return new StringBuilder(prefix).append(value).append(suffix);
   }
}
