package app.profile.contact;

import android.view.View;

public final class PhoneClickHandler extends kotlin.jvm.internal.FunctionReference implements kotlin.jvm.functions.Function2<View, String, kotlin.Unit>
{

    @Override
    public Object invoke(Object v1, Object p1)
    {
        View view = (View) v1;
        String str = (String)p1;
        if(view == null)
        {
            a0.v.c.h.g("p1");
            throw null;
        }
        ContactProfileViewModel contactProfileViewModel = (ContactProfileViewModel) this.f_3;
        if(contactProfileViewModel != null)
        {
            if(str != null)
            {
                contactProfileViewModel.profileContext.getActions().post(new DialPhoneAction(str, contactProfileViewModel));
            }
            return kotlin.Unit.INSTANCE;
        }
        throw null;
    }

    public PhoneClickHandler(ContactProfileViewModel contactProfileViewModel)
    {
        super(2, contactProfileViewModel);
    }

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
