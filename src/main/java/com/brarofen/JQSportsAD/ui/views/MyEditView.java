/*
 * An EditText that keeps typed numbers in a two-decimal form; every constructor installs the same
 * TextWatcher. onTextChanged cuts digits past the second decimal place, turns a lone "." into "0."
 * and keeps only the first character when a leading 0 is followed by anything but a point.
 * afterTextChanged then drops the last point when there is more than one. Each correction calls
 * setText, which runs the watcher again on the corrected text, and any exception clears the field.
 */
package com.brarofen.JQSportsAD.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class MyEditView extends AppCompatEditText {
    public MyEditView(Context context) {
        super(context);
        addDecimalWatcher();
    }

    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDecimalWatcher();
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addDecimalWatcher();
    }

    private void addDecimalWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            //输入的时候
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    //s.toString().contains(".") 判断是否已存在小数点
                    if(s.toString().contains(".")) {
                        //小数点后2位
                        if (s.length()-1 - s.toString().indexOf(".") > (2)){
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            setText(s);
                            setSelection(s.length());
                        }
                    }
                    //如果小数点在第一位 则补0
                    if(s.toString().trim().substring(0).equals(".")){
                        s = "0"+s;
                        setText(s);
                        setSelection(2);
                    }
                    //如果首位是0 则判断如果不为小数点 则改变输入
                    if(s.toString().startsWith("0")&&s.toString().trim().length()>1){
                        if(!s.toString().substring(1,2).equals(".")){
                            setText(s.subSequence(0,1));
                            setSelection(1);
                        }
                    }
                }catch (Exception e){
                    setText("");
                    e.printStackTrace();
                }
            }

            //输入完毕的时候
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    //如果小数点大于1 去掉后边的小数点
                    if(s.toString().contains(".") && countOccurrences(s.toString(),".")>1){
                        int lastIndexOf = s.toString().lastIndexOf(".");
                        String text = s.toString().substring(0,lastIndexOf);
                        setText(text);
                        setSelection(text.length());
                    }
                }catch (Exception e){
                    setText("");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Counts matches that do not overlap. find must be non-empty, because an empty find never
     * moves index forward.
     */
    public int countOccurrences(String src, String find){
        int count = 0;
        int index = 0;
        while((index=src.indexOf(find,index))!=-1){
            index += find.length();
            count++;
        }
        return count;
    }

}
