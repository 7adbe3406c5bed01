/*
 * Prints a fixed version name to standard output and computes nothing else.
 */
package me.fendedex.ffbl.gp;

public class GetVersionCode {
    public static void main(String[] args) {
        String versionName = "2.3.0";
        System.out.println(versionName);
    }
}
