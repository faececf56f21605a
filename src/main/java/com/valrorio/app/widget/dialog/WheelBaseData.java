/*
 * Pairs the text displayed for a wheel entry with an arbitrary payload of type T. The no-argument
 * constructor leaves both fields null until the setters are called.
 */
package com.valrorio.app.widget.dialog;

public class WheelBaseData<T> {

    private String showText;
    private T data;

    public WheelBaseData(
    		) {
	}

    public WheelBaseData(String showText, T data){
        this.showText = showText;
        this.data = data;
    }

    public String getShowText(){
        return showText;
    }

    public void setShowText(String showText){
        this.showText = showText;
    }

    public T getData(){
        return data;
    }

    public void setData(T data){
        this.data = data;
    }
}
