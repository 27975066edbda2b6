/*
 * Kotlin function-reference object for ContactProfileViewModel.onPhoneNumberClick. When it is
 * invoked with a view and a number, it publishes a DialPhoneAction for that number through the
 * profile context's account.
 */
package app.profile.contact;

import android.view.View;

public final class PhoneClickHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function2
{

    @Override
    public Object invoke(Object v1, Object p1)
    {
        View view = (View) v1;
        String str = (String)p1;
        // A null view fails with a NullPointerException after a0.v.c.h.g is called with p1.
        if(view == null)
        {
            a0.v.c.h.g("p1");
            throw null;
        }
        ContactProfileViewModel contactProfileViewModel = (ContactProfileViewModel) this.receiver;
        if(contactProfileViewModel != null)
        {
            // A null number is ignored, and Unit is still returned.
            if(str != null)
            {
                contactProfileViewModel.profileContext.getAccount().publishLogout(new DialPhoneAction(str, contactProfileViewModel));
            }
            return kotlin.Unit.INSTANCE;
        }
        // A null receiver makes the handler throw a NullPointerException.
        throw null;
    }

    public PhoneClickHandler(ContactProfileViewModel contactProfileViewModel)
    {
        super(2, contactProfileViewModel);
    }

    /**
     * The name, owner and signature describe the referenced member for Kotlin reflection and
     * equality; invoke does not use them.
     */
    @Override
    public final String getName()
    {
        return "onPhoneNumberClick";
    }

    @Override
    public final kotlin.reflect.KDeclarationContainer getOwner()
    {
        return a0.v.c.y_2.a(ContactProfileViewModel.class);
    }

    @Override
    public final String getSignature()
    {
        return "onPhoneNumberClick(Landroid/view/View;Ljava/lang/String;)V";
    }
}
