// Small replacement for the Licenser library, which no registry here serves: the licence kinds.
package com.marcoscg.licenser;

public class License {
    public static final int APACHE = 0;
    public static final int MIT = 1;

    static String getName(int license) {
        return license == MIT ? "MIT License" : "Apache License 2.0";
    }
}
