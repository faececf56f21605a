/*
 * Checked exception that carries only a message text, with no cause attached.
 */
package com.valrorio.app.util.rsa;

public class EncryptFailedException extends Exception{
    public EncryptFailedException(String msg){
        super(msg);
    }
}
