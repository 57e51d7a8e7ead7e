/*
 * Contract that takes a length and gravity once in initView, then a current index through
 * setCurrent.
 */
package com.example.administrator.headpointclient.view.binner;

public interface HintView{
    void initView(int length, int gravity);
    void setCurrent(int current);
}
