/*
 * Maps emoji text tokens to image resource ids for the expression picker. The map is filled once
 * in a static block, and its insertion order is the order in which ExpressView lists faces and
 * pages them. ExpressGridviewAdapter reads it to turn each token into a bitmap. It holds 55 face
 * tokens under R.raw plus one delete entry under R.drawable, 56 entries in all. A second map of
 * the same type is declared but filled nowhere in this class.
 */
package com.cytalin.expressionlibrary.expressdata;

import com.cytalin.expressionlibrary.R;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;

public class FaceData {
    /**
     * LinkedMap keeps insertion order, so iterating keySet yields faces exactly in the order of
     * the put calls below.
     */
    public static Map<String, Integer> staticFaceInfo = new LinkedMap();

    static {
        // Every key is a word wrapped in slashes, which is the exact string passed to the click
        // listener when the face is chosen.
        staticFaceInfo.put("/妥了/", R.raw.emoji_tuole);
        staticFaceInfo.put("/强/", R.raw.emoji_qiang);
        staticFaceInfo.put("/666/", R.raw.emoji_666);
        staticFaceInfo.put("/加油/", R.raw.emoji_jiayou);
        staticFaceInfo.put("/GET/", R.raw.emoji_get);
        staticFaceInfo.put("/厉害/", R.raw.emoji_lihai);
        staticFaceInfo.put("/呲牙/", R.raw.emoji_ciya);
        staticFaceInfo.put("/看好你/", R.raw.emoji_kanhaoni);
        staticFaceInfo.put("/鼓掌/", R.raw.emoji_guzhang);
        staticFaceInfo.put("/胜利/", R.raw.emoji_shengli);
        staticFaceInfo.put("/紧张/", R.raw.emoji_jinzhang);
        staticFaceInfo.put("/辛苦/", R.raw.emoji_xinku);
        staticFaceInfo.put("/嘘/", R.raw.emoji_xu);
        staticFaceInfo.put("/机智/", R.raw.emoji_jizhi);
        staticFaceInfo.put("/敬礼/", R.raw.emoji_jingli);
        staticFaceInfo.put("/休息/", R.raw.emoji_xiuxi);
        staticFaceInfo.put("/流泪/", R.raw.emoji_liulei);
        staticFaceInfo.put("/迟到/", R.raw.emoji_chidao);
        staticFaceInfo.put("/羡慕/", R.raw.emoji_xianmu);
        staticFaceInfo.put("/不开心/", R.raw.emoji_bukaixin);
        staticFaceInfo.put("/委屈/", R.raw.emoji_weiqu);
        staticFaceInfo.put("/害羞/", R.raw.emoji_haixiu);
        staticFaceInfo.put("/摊手/", R.raw.emoji_tanshou);
        staticFaceInfo.put("/不看/", R.raw.emoji_bukan);
        staticFaceInfo.put("/得意/", R.raw.emoji_deyi);
        staticFaceInfo.put("/微笑/", R.raw.emoji_weixiao);
        staticFaceInfo.put("/偷笑/", R.raw.emoji_touxiao);
        staticFaceInfo.put("/无语/", R.raw.emoji_wuyu);
        staticFaceInfo.put("/偷看/", R.raw.emoji_toukan);
        staticFaceInfo.put("/生气/", R.raw.emoji_shengqi);
        staticFaceInfo.put("/亲亲/", R.raw.emoji_qinqin);
        staticFaceInfo.put("/糟糕/", R.raw.emoji_zaogao);
        staticFaceInfo.put("/抓狂/", R.raw.emoji_zhuakuang);
        staticFaceInfo.put("/愤怒/", R.raw.emoji_fennu);
        staticFaceInfo.put("/调皮/", R.raw.emoji_tiaopi);
        staticFaceInfo.put("/坏笑/", R.raw.emoji_huaixiao);
        staticFaceInfo.put("/馋/", R.raw.emoji_chan);
        staticFaceInfo.put("/恐惧/", R.raw.emoji_kongju);
        staticFaceInfo.put("/拳头/", R.raw.emoji_quantou);
        staticFaceInfo.put("/耶/", R.raw.emoji_ye);
        staticFaceInfo.put("/爱心/", R.raw.emoji_aixin);
        staticFaceInfo.put("/月亮/", R.raw.emoji_yueliang);
        staticFaceInfo.put("/太阳/", R.raw.emoji_taiyang);
        staticFaceInfo.put("/果汁/", R.raw.emoji_guozhi);
        staticFaceInfo.put("/咖啡/", R.raw.emoji_kafei);
        staticFaceInfo.put("/轮船/", R.raw.emoji_lunchuan);
        staticFaceInfo.put("/火车/", R.raw.emoji_huoche);
        staticFaceInfo.put("/飞机/", R.raw.emoji_feiji);
        staticFaceInfo.put("/加一/", R.raw.emoji_jiayi);
        staticFaceInfo.put("/满分/", R.raw.emoji_manfen);
        staticFaceInfo.put("/OK/", R.raw.emoji_ok);
        staticFaceInfo.put("/加油干/", R.raw.emoji_jiayougan);
        staticFaceInfo.put("/真不错/", R.raw.emoji_zhenbucuo);
        staticFaceInfo.put("/忙疯了/", R.raw.emoji_mangfengle);
        staticFaceInfo.put("/认真工作/", R.raw.emoji_renzhengongzuo);
        // The delete key uses a drawable rather than a raw resource; ExpressView strips it from
        // the face list and appends it to the end of every page.
        staticFaceInfo.put("/删除/",R.drawable.delete_expression);
    }

    /**
     * Stays empty unless code elsewhere fills it, since no puts appear here.
     */
    public static Map<String, Integer> gifFaceInfo = new LinkedMap();
}
