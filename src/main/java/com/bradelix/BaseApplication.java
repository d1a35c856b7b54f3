package com.bradelix;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.baidu.idl.face.platform.LivenessTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用入口：保存全局的 Application 实例，初始化数据库
 */
public class BaseApplication extends Application {

    public static BaseApplication instance;

    /**
     * 人脸识别的活体动作（眨眼、张嘴、摇头），随机抽取其中几个
     */
    public static List<LivenessTypeEnum> livenessList = new ArrayList<>(Arrays.asList(
            LivenessTypeEnum.Eye, LivenessTypeEnum.Mouth, LivenessTypeEnum.HeadLeftOrRight));
    public static boolean isLivenessRandom = true;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActiveAndroid.initialize(this);
    }
}
