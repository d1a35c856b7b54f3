// Stand-in for the Baidu face platform SDK (com.baidu.idl.face.platform), which no registry serves.
package com.baidu.idl.face.platform;

/**
 * The moves a liveness check can ask for: blink, open the mouth, turn the head.
 */
public enum LivenessTypeEnum {
    Eye,
    Mouth,
    HeadUp,
    HeadDown,
    HeadLeft,
    HeadRight,
    HeadLeftOrRight
}
