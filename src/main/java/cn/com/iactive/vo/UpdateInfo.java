/*
 * Plain holder for a release on the server: its version, download URL and description, set and
 * read through unchecked accessors.
 */
package cn.com.iactive.vo;

/**
 * 服务器上的新版本：版本号、下载地址和提示文字
 */
public class UpdateInfo {
	private String version;
	private String url;
	private String des;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
