/*
 * Configures the AdapterBuilder for the media viewer's pages. MediaViewerBinder binds each page
 * through the fragment held in bindings, the payload function uses each page's layoutId via
 * MediaItemIdSelector, and two fixed ValueComparator constants decide item and content sameness. A
 * null builder leads to a helper call followed by throw null.
 */
package app.media;

import androidx.databinding.ViewDataBinding;

import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;
import unnamed.ValueComparator;

public final class MediaViewerAdapterConfig extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<AdapterBuilder<MediaImagePage, ViewDataBinding>, kotlin.Unit> {
    public final MediaViewerBindings bindings;

    public MediaViewerAdapterConfig(MediaViewerBindings mediaViewerBindings) {
        super(1);
        this.bindings = mediaViewerBindings;
    }

    @Override // a0.v.b.l_2
    public kotlin.Unit invoke(AdapterBuilder<MediaImagePage, ViewDataBinding> adapterBuilder) {
        AdapterBuilder<MediaImagePage, ViewDataBinding> adapterBuilder2 = adapterBuilder;
        if (adapterBuilder2 != null) {
            // The binder keeps a reference to this config so that it reaches bindings.fragment
            // only when a page is bound.
            adapterBuilder2.bindAction = new MediaViewerBinder(this);
            adapterBuilder2.payloadFunction = new BindingAdapter(MediaItemIdSelector.instance);
            adapterBuilder2.areItemsTheSame = ValueComparator.ZERO;
            adapterBuilder2.areContentsTheSame = ValueComparator.ONE;
            return kotlin.Unit.INSTANCE;
        }
        a0.v.c.h.g("$receiver");
        throw null;
    }
}
