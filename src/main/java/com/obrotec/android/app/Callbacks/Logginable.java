/*
 * Callback contract for login results, with one method for success and one that receives the Error
 * model on failure.
 */
package com.obrotec.android.app.Callbacks;

public interface Logginable {

    void onLoginSuccessful();
    void onLoginFailed(com.obrotec.android.app.Models.Error error);

}
