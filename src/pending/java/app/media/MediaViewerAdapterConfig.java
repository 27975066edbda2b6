package app.media;

import androidx.databinding.ViewDataBinding;

import app.observe.AdapterBuilder;
import app.observe.BindingAdapter;
import unnamed.ValueComparator;

public final class MediaViewerAdapterConfig extends a0.v.c.i implements a0.v.b.l_2<AdapterBuilder<MediaImagePage, ViewDataBinding>, a0.n> {
    public final MediaViewerBindings bindings;

    public MediaViewerAdapterConfig(MediaViewerBindings mediaViewerBindings) {
        super(1);
        this.bindings = mediaViewerBindings;
    }

    @Override // a0.v.b.l_2
    public a0.n h(AdapterBuilder<MediaImagePage, ViewDataBinding> adapterBuilder) {
        AdapterBuilder<MediaImagePage, ViewDataBinding> adapterBuilder2 = adapterBuilder;
        if (adapterBuilder2 != null) {
            adapterBuilder2.binder = new MediaViewerBinder(this);
            adapterBuilder2.idAdapter = new BindingAdapter<>(MediaItemIdSelector.instance);
            adapterBuilder2.zeroComparator = ValueComparator.ZERO;
            adapterBuilder2.oneComparator = ValueComparator.ONE;
            return a0.n.a;
        }
        a0.v.c.h.g("$receiver");
        throw null;
    }
}
