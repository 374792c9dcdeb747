/*
 * Holds a parsed index: its entries, a root path, a PathTree built from the entry paths, and an
 * upper-cased hash. The tree exists only after setRootPath runs with datas already set, so
 * setDatas must be called first; until then getLeafs and getChilds have no tree to query.
 */
package kr.co.tellalio.axissupportlibrary.lib.utils.media;

import java.util.ArrayList;

import kr.co.tellalio.axissupportlibrary.lib.utils.PathNode;
import kr.co.tellalio.axissupportlibrary.lib.utils.PathTree;

public class AxSPKIndexInfo {

    public ArrayList<AxSPKIndexData> datas;
    public String rootPath;
    public PathTree tree;
    public String indexHash;

    public AxSPKIndexCompany getCompany() {
        return null;
    }

    /**
     * Returns the first entry whose path occurs anywhere in filePath, so list order decides
     * overlaps: with entries "a" then "a/b", filePath "x/a/b/c" matches "a". A null datas list
     * throws NullPointerException.
     */
    public AxSPKIndexData findData(String filePath) {
        if (datas.isEmpty()) {
            return null;
        }

        for (AxSPKIndexData data : datas) {
            if (filePath.contains(data.getPath())) {
                return data;
            }
        }

        return null;
    }

    public ArrayList<PathNode> getLeafs(String startPath) {
        return tree.getLeafs(startPath);
    }

    public ArrayList<PathNode> getChilds(String startPath) {
        return tree.getChilds(startPath);
    }

    public boolean getOnceCertified() {
        return false;
    }

    public boolean isRefundable() {
        return false;
    }

    public AxSPKIndexLogo getLogo() {
        return null;
    }

    public String getUrl() {
        return null;
    }

    public String getIndexHash() {
        return indexHash;
    }

    public int getDataCount() {
        return datas.size();
    }

    public ArrayList<AxSPKIndexData> getDatas() {
        return datas;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getStorageTitle() {
        return null;
    }

    /**
     * Gson fills indexHash directly by reflection, so only values set through this method are
     * upper-cased. A null hash throws NullPointerException.
     */
    public void setIndexHash(String hash) {
        this.indexHash = hash.toUpperCase();
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
        if (datas != null) {
            // Builds a new tree on every call, rooted at a node given rootPath for both arguments,
            // then adds each entry's path to it.
            tree = new PathTree(new PathNode(rootPath, rootPath));
            for (AxSPKIndexData data : datas) {
                tree.addElement(data.getPath());
            }
            tree.printTree();
        }
    }

    public void setDatas(ArrayList<AxSPKIndexData> datas) {
        this.datas = datas;
    }
}
