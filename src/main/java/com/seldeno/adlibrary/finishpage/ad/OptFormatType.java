/*
 * Lower-case tokens for the optFormat field of PDF reports.
 */
package com.seldeno.adlibrary.finishpage.ad;

public class OptFormatType {
    public final static String TYPE_TXT = "txt";
    public final static String TYPE_WORD = "word";
    public final static String TYPE_PIC = "pic";
    public final static String TYPE_PDF = "pdf";

}
