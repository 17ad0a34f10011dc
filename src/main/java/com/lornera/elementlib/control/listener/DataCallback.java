package com.lornera.elementlib.control.listener;

/**
 * 伺服器資料回呼：在主執行緒收到狀態碼、解析後的物件與原始回應內容。
 * obj 為 null 時，json 有內容表示無法解析，沒有內容表示連線失敗。
 */
public interface DataCallback<T> {
	void processData(int statusCode, T obj, String json);
}
