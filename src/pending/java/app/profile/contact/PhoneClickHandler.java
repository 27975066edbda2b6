package app.profile.contact;

import android.view.View;

public final class PhoneClickHandler extends a0.v.c.g implements a0.v.b.p<View, String, a0.n>
{

    @Override
    public Object g(Object v1, Object p1)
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
            return a0.n.a;
        }
        throw null;
    }

    public PhoneClickHandler(ContactProfileViewModel contactProfileViewModel)
    {
        super(2, contactProfileViewModel);
    }

    @Override
    public final String a()
    {
        return "onPhoneNumberClick";
    }

    @Override
    public final a0.x.c i()
    {
        return a0.v.c.y_2.a(ContactProfileViewModel.class);
    }

    @Override
    public final String k()
    {
        return "onPhoneNumberClick(Landroid/view/View;Ljava/lang/String;)V";
    }
}
