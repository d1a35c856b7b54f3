package com.bradelix;

/**
 * 自定义控件读取属性用的 styleable 下标数组，取自 R.styleable（attrs.xml 中的声明顺序即下标顺序）
 */
public final class AttrResources {

    public static final class Styleable {
        /**
         * 0 csbTextSize，1 csbTextColor，2 csbBubbleBackground，3 csbBubblePosition
         */
        public static final int[] CustomSeekBar = R.styleable.CustomSeekBar;
    }
}
