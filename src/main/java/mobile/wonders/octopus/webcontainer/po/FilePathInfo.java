/*
 * A BaseInfo result that also carries the local path of a file for the page.
 */
package mobile.wonders.octopus.webcontainer.po;

/**
 * 文件路径结果
 */
public class FilePathInfo extends BaseInfo {
    private String filePath;

    public FilePathInfo(String code, String msg, String filePath) {
        super(code, msg);
        this.filePath = filePath;
    }
}
