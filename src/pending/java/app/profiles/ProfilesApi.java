package app.profiles;

import a0.s.Continuation;

import com.renmetix.androidcore.engine.profiles.json.ProfilesRequestBody;
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse;

import f0.l0.e_2;
import f0.l0.l_2;
import f0.l0.q;

public interface ProfilesApi {

    @e_2("profiles")
    Object getProfilesSince(
            @q("sinceDate") Long sinceDate,
            Continuation<? super ProfilesResponse> $completion
            );

    @e_2("v2/profiles/connections")
    Object getConnectionProfiles(
            @q("since") Long since,
            Continuation<? super ProfilesResponse> $completion
            );

    @l_2("profiles")
    Object fetchProfiles(
            @f0.l0.a ProfilesRequestBody body,
            Continuation<? super ProfilesResponse> $completion
            );

    @e_2("v2/profiles")
    Object searchProfiles(
            @q("q") String query,
            Continuation<? super ProfilesResponse> $completion
    );
}
