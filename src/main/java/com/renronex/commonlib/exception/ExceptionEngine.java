/*
 * Maps any throwable into a ResponeThrowable that carries a code from ERROR and a user-facing
 * Chinese message. handleException checks the types in order. A ServerException keeps its own code
 * and message. Parse, connection, SSL, timeout and unknown-host failures get fixed codes, and
 * everything else falls to UNKNOWN. ServerException is the unchecked input type with a
 * caller-chosen code, and ResponeThrowable is the checked result.
 */
package com.renronex.commonlib.exception;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 异常处理引擎
 */
public class ExceptionEngine {
    private static final String TAG = "ExceptionEngine";

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex;
        Log.i(TAG, "handleException: " + e);
        // Checked first so that a server-supplied code, for example ServerException(1008, msg),
        // passes through unchanged and is not remapped.
        if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            ex = new ResponeThrowable(resultException.code, resultException.getMessage());
        } else if (e instanceof JsonSyntaxException
                || e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson and org.json syntax errors and java.text.ParseException all become PARSE_ERROR.
            ex = new ResponeThrowable(ERROR.PARSE_ERROR, "数据解析失败~");
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(ERROR.NETWORD_ERROR, "连接服务器失败~");
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(ERROR.SSL_ERROR, "证书验证失败");
        } else if (e instanceof ConnectTimeoutException) {
            // The Apache connect timeout and the socket read timeout both map to TIMEOUT_ERROR
            // with the same message.
            ex = new ResponeThrowable(ERROR.TIMEOUT_ERROR, "连接服务器超时~");
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(ERROR.TIMEOUT_ERROR, "连接服务器超时~");
        } else if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(ERROR.HOST_ERR, "未知主机");
        } else {
            // Fallback for every other type. HTTP_ERROR and ERROR_TOKEN are never produced here
            // and only reach callers through a ServerException carrying that code.
            ex = new ResponeThrowable(ERROR.UNKNOWN, "连接服务器超时，请重试");
        }
        return ex;
    }

    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
        /**
         * 主机异常
         */
        public static final int HOST_ERR = 1007;

        /**
         * token异常
         */
        public static final int ERROR_TOKEN = 1008;
    }


    /**
     * 自定义异常
     */
    public static class ResponeThrowable extends Exception {
        /**
         * Holds either an ERROR constant or the code copied from a ServerException. It is public
         * and mutable.
         */
        public int code;

        public ResponeThrowable(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * 约定异常
     */
    public static class ServerException extends RuntimeException {
        public int code;

        public ServerException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
