/*
 * A code-and-name pair, and the base of the code-table row types RegionalismEntity and
 * SystemEntity.
 */
package com.platform.entities;

public class EncodedInfoEntity {
    private String code;
    private String name;

    public EncodedInfoEntity() {
    }

    /**
     * Takes the name first and the code second, the reverse of the field order.
     */
    public EncodedInfoEntity(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
