/* Stand-in for the Founq user-agreement SDK: thrown when the dialog is asked for before init. */
package com.founq.sdk.useragreement;

public class NotInitException extends Exception {

    public NotInitException() {
        super("UaSDK is not initialized");
    }
}
