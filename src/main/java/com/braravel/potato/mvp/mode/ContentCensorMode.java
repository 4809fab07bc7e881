/*
 * Holds a content-censor verdict, which is an integer result code and a cause string, and a
 * toString that prints both.
 */
package com.braravel.potato.mvp.mode;

public class ContentCensorMode {

    private String cause;
    private int result;


    public String getCause() {
        return cause;
    }

    public int getResult() {
        return result;
    }


    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ContentCensorMode{" +
                "result=" + result +
                ", cause='" + cause + '\'' +
                '}';
    }
}
