/*
 * Turns face-recognition result codes into user-facing Chinese messages, with a generic retry
 * message for any code it does not list.
 */
package com.evsavia.mobileoffice.util;

public class FaceCodeUtil {

    /**
     * 获取返回码对应的信息
     *
     * @param code 返回码
     */
    public static String getCodeMessage(int code) {
        String message = "";
        // Two code ranges are handled: small codes 700–720 for detection results and eight-digit
        // codes for SDK and device problems. Any other value, including 0, falls to the default
        // "recognition failed, please retry" text, so an unknown code never returns an empty
        // string.
        switch (code) {
            case 700:
                message = "没有检测到人脸";
                break;
            case 701:
                message = "检测到多个人";
                break;
            case 702:
                message = "检测到换人";
                break;
            case 703:
                // The embedded "\n" breaks this long explanation into short lines when it is shown
                // in a narrow view; 701 and 75003901 do the same.
                message = "检测超时(未在规定的时间内做\n出相应的动作、彩色纸片、面具\n攻击、视频攻击、动作不符合规\n范等原因)";
                break;
            case 704:
                message = "检测到黑白图片攻击";
                break;
            case 720:
                message = "授权码不正确";
                break;
            case 75003801:
                message = "加载模型失败";
                break;
            case 75003901:
                message = "活体检测过程中锁屏或者\n退出后台";
                break;
            case 75003903:
                message = "SDK 版本过低";
                break;
            case 75003904:
                message = "缺少 Camera 权限";
                break;
            case 75003905:
                message = "缺少写入权限";
                break;
            case 75003906:
                message = "打开相机失败";
                break;
            case 75003907:
                message = "存储空间不足";
                break;
            case 75003908:
                message = "当前架构不支持";
                break;
            default:
                message = "人脸识别失败，请重试！";
                break;

        }
        return message;
    }
}
