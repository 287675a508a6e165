/*
 * Holds constant mod name, version and ID strings, and the private constructor prevents instances.
 */
package com.dalmeren.dalmeren;

public class Tags {

    private Tags() {}
    
    public static final String MOD_NAME = "Flans Mod";

    public static final String VERSION = "1.0.0";
    
    public static final String MOD_ID = "dalmeren";
}
