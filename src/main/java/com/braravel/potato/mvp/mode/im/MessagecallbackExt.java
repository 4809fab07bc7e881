/*
 * Models a callback message with an error code, a type, a text and a list of Attach entries. Each
 * entry holds its own type, name, title, message, url and a gold value stored as text. Both
 * classes override toString to list their fields, and the outer one prints the attach list through
 * List.toString, which calls each Attach's toString.
 */
package com.braravel.potato.mvp.mode.im;

import java.util.List;

public class MessagecallbackExt {

    private int errCode;
    private int type;
    private String msg;
    /**
     * May be null if never set. In that case toString prints the word null instead of failing,
     * because string concatenation turns a null reference into "null".
     */
    private List<Attach> attach;


    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

    public List<Attach> getAttach() {
        return attach;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAttach(List<Attach> attach) {
        this.attach = attach;
    }

    @Override
    public String toString() {
        return "MessagecallbackExt{" +
                "errCode=" + errCode +
                ", type=" + type +
                ", msg='" + msg + '\'' +
                ", attach=" + attach +
                '}';
    }

    /**
     * Declared non-static, so each Attach keeps a reference to an enclosing MessagecallbackExt.
     * Outside code must write outer.new Attach() to create one.
     */
    public class Attach {

        /**
         * gold is a String, yet toString prints it without the quotes that wrap the other text
         * fields.
         */
        private String gold;
        private String msg;
        private String name;
        private String title;
        private int type;
        private String url;

        public String getGold() {
            return gold;
        }

        public String getMsg() {
            return msg;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        @Override
        public String toString() {
            // Prints the fields in a different order from their declaration, starting with type
            // and name. A null field appears as null, and gold appears without quotes.
            return "Attach{" +
                    "type=" + type +
                    ", name='" + name + '\'' +
                    ", gold=" + gold +
                    ", msg='" + msg + '\'' +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

}
