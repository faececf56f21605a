/*
 * Holds an empty main method, so running this class does nothing.
 */
package com.valrorio.app.util.rsa;

public class TestRsa {

    public static void main(String[] args){
    }

}
