/*
 * Prints the fixed version code 2 to standard output.
 */
package air.rafitone.lite;

public class GetVersionCode {
  public static void main (String[] args) {
      System.out.println("2");
  }
}
