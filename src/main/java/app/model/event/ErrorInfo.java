/*
 * Carries an error code, a message and a sub code. Each constructor first sets the defaults, a
 * code of -1 and an empty message, and then overwrites the code with its argument.
 */
package app.model.event;

public final class ErrorInfo {

    public int errorCode;
    public String errorMessage;
    public int subCode;

    public ErrorInfo(int errorCode) {
        // This -1 is overwritten two lines below, so errorCode always ends up as the argument.
        this.errorCode = -1;
        this.errorMessage = "";
        this.errorCode = errorCode;
    }

    public ErrorInfo(int errorCode, int subCode) {
        this.errorCode = -1;
        this.errorMessage = "";
        this.errorCode = errorCode;
        this.subCode = subCode;
    }

    public ErrorInfo(int errorCode, String code,  String extra, int flag) {
        // bit 2 of flag falls back to an empty code
        if ((flag & 2) != 0) {
            code = "";
        }
        this.errorCode = -1;
        this.errorMessage = "";

        this.errorCode = errorCode;
        this.errorMessage = code;
    }
}
