/*
 * Response whose payload holds one boolean, read from the isExist key and reached through
 * getResult then isExist.
 */
package com.fenroro.aeon.network.result;

public class CheckRegisterResult extends BaseResult {

    private RegisterCheckInfo results;

    @Override
    public RegisterCheckInfo getResult() {
        return results;
    }

    public class RegisterCheckInfo {
        /**
         * Stays false when the key is absent.
         */
        boolean isExist;

        public boolean isExist() {
            return isExist;
        }

        public void setExist(boolean exist) {
            isExist = exist;
        }
    }
}
