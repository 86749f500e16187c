// Small replacement for the Licenser library: one library entry of the notice page.
package com.marcoscg.licenser;

public class Library {
    final String name;
    final String url;
    final int license;

    public Library(String name, String url, int license) {
        this.name = name;
        this.url = url;
        this.license = license;
    }
}
