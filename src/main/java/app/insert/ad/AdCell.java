/*
 * Grid cell for an ad insert: it fixes the ad layout, keeps the insert it was built from, and
 * picks a plugin or native card style from that insert's type.
 */
package app.insert.ad;

import app.article.detail.ItemContext;
import app.insert.Insert;
import app.insert.InsertItem;
import app.insert.InsertType;
import app.theme.CardStyle;

import com.renmetix.albertschweitzer.R;

public final class AdCell extends InsertItem {

    public final AdInsert adInsert;
    public final int layoutRes;
    /** Chooses the ad image the thumbnail shows. */
    public final AdLoader loader;

    public AdCell(AdInsert adInsert, ItemContext itemContext) {
        super(adInsert, itemContext, null);
        this.adInsert = adInsert;
        this.layoutRes = R.layout.cell_ad_insert;
        this.loader = new AdLoader(adInsert);
    }

    @Override
    public int getLayoutResId() {
        return this.layoutRes;
    }

    @Override
    public Insert getInsert() {
        return this.adInsert;
    }

    @Override
    public CardStyle createState() {
        // AD_PLUGIN gets AdPluginInsert, and every other type falls back to AdNativeInsert; both
        // are built from this cell's context and style map.
        return this.adInsert.type == InsertType.AD_PLUGIN ? new AdPluginInsert(getContext(), getStyleMap()) : new AdNativeInsert(getContext(), getStyleMap());
    }
}
