/*
 * Response with no payload: getResult always returns null, leaving only the inherited RC and RM.
 */
package com.fenroro.aeon.network.result;

public class EmptyResult extends BaseResult {
    @Override
    public Object getResult() {
        return null;
    }
}
