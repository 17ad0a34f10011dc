/*
 * Carries a boolean outcome flag and a list of ImageItemParser entries, each holding three strings
 * that are read back exactly as set. ImageItemParser is a non-static inner class, so each entry
 * needs an enclosing MainPageImgPaserBean instance.
 */
package com.alneren.wisdomtourbusiness.domains;

import java.util.List;

public class MainPageImgPaserBean {

	/**
	 * This is a primitive boolean, so it reads false until setResult is called.
	 */
	private boolean result;

	private List<ImageItemParser> msg;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<ImageItemParser> getMsg() {
		return msg;
	}

	public void setMsg(List<ImageItemParser> msg) {
		this.msg = msg;
	}

    public class ImageItemParser {

        private String CreateTime;
        private String ImgName;
        private String LindUrl;

        public String getImgName() {
            return ImgName;
        }

        public void setImgName(String ImgName) {
            this.ImgName = ImgName;
        }

        public String getLindUrl() {
            return LindUrl;
        }

        public void setLindUrl(String LindUrl) {
            this.LindUrl = LindUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
