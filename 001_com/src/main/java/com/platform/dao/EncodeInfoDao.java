/*
 * Reads and edits code/name pairs in a table chosen on each call, so one interface serves every
 * such lookup table. The table name is pasted into the SQL text by ${}, while code and name are
 * bound as statement parameters by #{}. Because of this, tableName must be a plain table
 * identifier.
 */
package com.platform.dao;

import com.platform.entities.EncodedInfoEntity;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.springframework.stereotype.Repository;

@Repository("encodeInfoDao")
public interface EncodeInfoDao {
    //泛型编程——使用Mybatis注解替代xml，相关sql拼接都写在这里
    @Select("SELECT code, name FROM ${tableName}")
    List<EncodedInfoEntity> getAllEntityInfo(@Param("tableName") String tableName);

    /**
     * Returns a single name: MyBatis gives null when no row matches and throws when several rows
     * share the code.
     */
    @Select("SELECT name FROM ${tableName} WHERE code = #{code}")
    String getEncodeNameByCode(@Param("code") String code, @Param("tableName") String tableName);

    @Select("SELECT code FROM ${tableName} WHERE name = #{name}")
    List<String> getEncodeCodeByName(@Param("name") String name, @Param("tableName") String tableName);

    @Update("UPDATE ${tableName} SET name = #{name} WHERE code = #{code}")
    int updateEncodeNameByCode(@Param("code") String code, @Param("name") String name, @Param("tableName") String tableName);

    @Insert("INSERT INTO ${tableName} (code, name) VALUES (#{efe.code}, #{efe.name})")
    int insertEncodeEntity(@Param("efe") EncodedInfoEntity efe, @Param("tableName") String tableName);

    @Delete("DELETE FROM ${tableName} WHERE code = #{code}")
    int deleteEncodeByCode(@Param("code") String code, @Param("tableName") String tableName);
}
