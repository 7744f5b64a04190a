/*
 * Common base for response objects: subclasses hold a typed payload returned by getResult, while
 * all of them share the RC and RM pair held here.
 */
package com.fenroro.aeon.network.result;

public abstract class BaseResult {
    private RCRM rcrm;

    public RCRM getRcrm() {
        return rcrm;
    }

    /**
     * Each subclass narrows the return type to its own payload type.
     */
    public abstract Object getResult();

    public class RCRM {
        private String RC, RM;

        public String getRC() {
            return RC;
        }

        public void setRC(String rc) {
            this.RC = rc;
        }

        public String getRM() {
            return RM;
        }

        public void setRM(String rm) {
            this.RM = rm;
        }
    }
}
