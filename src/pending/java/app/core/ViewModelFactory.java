package app.core;

import w.r.o0;
import w.r.q0;

public final class ViewModelFactory implements q0.b {
    public final AppComponent component;

    public ViewModelFactory(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public <T extends o0> T a(Class<T> modelClass) {
        return (T) this.component.viewModels;
    }
}
