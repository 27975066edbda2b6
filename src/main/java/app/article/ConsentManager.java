/*
 * Tracks whether the current user has consented under a subclass-supplied key and publishes that
 * as observable state. The constructor seeds the state: true when consent is not required,
 * otherwise the user's stored answer, or false when there is no user. setConsent compares against
 * hasConsent, which reads the user directly. On a change it passes a give or revoke job, with
 * GlobalScope and a dispatcher context, to a0.v.c.k.M, then updates the state.
 */
package app.article;

import androidx.lifecycle.LiveData;

import a0.v.c.Intrinsics;

import app.profile.User;
import app.article.detail.Context2;
import app.observe.CoroutineScopes;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.MutableLiveData;

public abstract class ConsentManager {
    public final LiveData<Boolean> consent;
    public final Context2 context;
    /**
     * Writable backing for consent; callers observe the read-only consent field, which is the same
     * object.
     */
    public final MutableLiveData<Boolean> consentState;

    public ConsentManager(Context2 context) {
        if (context == null) {
            Intrinsics.g("context");
            throw null;
        }
        this.context = context;
        this.consentState = new MutableLiveData<>();
        this.consent = this.consentState;
        // This is an overridable call made during construction, so a subclass override runs before
        // that subclass's own fields are set and must not depend on them.
        if (isConsentRequired()) {
            MutableLiveData<Boolean> state = this.consentState;
            User user = this.context.getCurrentState();
            e.d.a.b.c.q.d.i(state, user != null ? Boolean.valueOf(user.gaveConsent(getConsentKey())) : false);
        } else {
            e.d.a.b.c.q.d.i(this.consentState, Boolean.TRUE);
        }
    }

    public abstract String getConsentKey();

    public abstract String getVendorId();

    /**
     * The answer comes from the user's stored consent rather than from consentState. With no
     * current user it is false.
     */
    public boolean hasConsent() {
        User user = this.context.getCurrentState();
        if (user != null) {
            return user.gaveConsent(getConsentKey());
        }
        return false;
    }

    public boolean isConsentRequired() {
        return false;
    }

    public void setConsent(boolean given) {
        // When the request matches the stored answer, no job starts and the state is left
        // unchanged.
        if (given == hasConsent()) {
            return;
        }
        if (given) {
            a0.v.c.k.M(GlobalScope.INSTANCE, CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers.INSTANCE)), null, new GiveConsentJob(this), 2, null);
            e.d.a.b.c.q.d.i(this.consentState, Boolean.TRUE);
        } else {
            a0.v.c.k.M(GlobalScope.INSTANCE, CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers.INSTANCE)), null, new RevokeConsentJob(this), 2, null);
            // When consent is not required, revoking leaves the state at true, matching the value
            // the constructor seeds.
            if (isConsentRequired()) {
                e.d.a.b.c.q.d.i(this.consentState, Boolean.FALSE);
            }
        }
    }
}
