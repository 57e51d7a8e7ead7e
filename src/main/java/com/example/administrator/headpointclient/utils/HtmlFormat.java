package com.example.administrator.headpointclient.utils;

/**
 * Wraps an html fragment from the server in a page that fits the screen's width.
 */
public class HtmlFormat {

    /**
     * The pictures shrink to the width of the page and keep their proportions.
     */
    public static String getNewContent(String htmlBody) {
        return "<html><head>"
                + "<meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;padding:0;word-wrap:break-word;}</style>"
                + "</head><body>"
                + htmlBody
                + "</body></html>";
    }
}
