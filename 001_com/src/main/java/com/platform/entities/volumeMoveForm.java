/*
 * Form bean for a volume move request: a name, the chosen FolderNode and the DataInfoEntity
 * records picked for moving, all held as given with no checks.
 */
package com.platform.entities;

import java.util.List;

public class volumeMoveForm {
    private String name;
    private FolderNode selectNode;
    private List<DataInfoEntity> selectItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FolderNode getSelectNode() {
        return selectNode;
    }

    public void setSelectNode(FolderNode selectNode) {
        this.selectNode = selectNode;
    }

    public List<DataInfoEntity> getSelectItems() {
        return selectItems;
    }

    public void setSelectItems(List<DataInfoEntity> selectItems) {
        this.selectItems = selectItems;
    }
}
