// Small replacement for the Licenser library: builds the HTML notice page, the title and then
// each library's name, link and licence name.
package com.marcoscg.licenser;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Licenser {
    private final List<Library> libraries = new ArrayList<>();
    private String noticeTitle = "";

    public Licenser setCustomNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
        return this;
    }

    public Licenser setLibrary(Library library) {
        libraries.add(library);
        return this;
    }

    public String getHTMLContent() {
        StringBuilder html = new StringBuilder("<html><head><meta charset='utf-8' /></head><body>");
        html.append("<h3>").append(TextUtils.htmlEncode(noticeTitle)).append("</h3><ul>");
        for (Library library : libraries) {
            html.append("<li><b>").append(TextUtils.htmlEncode(library.name)).append("</b><br/>")
                    .append("<a href='").append(TextUtils.htmlEncode(library.url)).append("'>")
                    .append(TextUtils.htmlEncode(library.url)).append("</a><br/>")
                    .append(License.getName(library.license)).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }
}
