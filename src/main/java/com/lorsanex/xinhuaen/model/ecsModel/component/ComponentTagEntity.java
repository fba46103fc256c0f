package com.lorsanex.xinhuaen.model.ecsModel.component;

/**
 * 用于管理组件的Tag字段
 */
public interface ComponentTagEntity {
    /**
     * Every tag except TAG_DEFAULT is a distinct power of two, so no two tags share a bit; 0X1000
     * is 4096.
     */
    int TAG_DEFAULT = 0;                //默认
    int TAG_ID = 1;                     //标识
    int TAG_ADD_DATE = 2;               //添加日期
    int TAG_PERSISTENCE = 4;            //持久化
    int TAG_LIST = 8;                  //列表
    int TAG_NATIVE_DETAIL = 32;         //Native详细页
    int TAG_HYBRID_DETAIL = 64;         //Hybrid详细页
    int TAG_LINK_DETAIL = 128;          //Hybrid Detail外链跳转
    /**
     * The value 16 fills the gap between TAG_LIST and TAG_NATIVE_DETAIL.
     */
    int TAG_PLAY = 16;
    int TAG_COLLECT = 256;              //收藏编辑
    int TAG_JUMP = 512;                 //跳转
    int TAG_SHARE = 1024;               //分享
    int TAG_CONTAIN = 2048;             //包含
    int TAG_VERSION_UPDATE = 0X1000;    //版本更新

}
