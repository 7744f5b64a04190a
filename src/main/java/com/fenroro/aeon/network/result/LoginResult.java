/*
 * Response whose payload is a Login object, returned unchanged by getResult.
 */
package com.fenroro.aeon.network.result;

import com.fenroro.aeon.network.data.Login;

public class LoginResult extends BaseResult {

    Login results;
    @Override
    public Login getResult() {
        return results;
    }
}
