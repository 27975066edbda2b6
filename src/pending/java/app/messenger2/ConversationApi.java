package app.messenger2;

import a0.s.Continuation;

import com.renmetix.androidcore.engine.messenger.json.ConversationMembersBody;
import com.renmetix.androidcore.engine.messenger.json.ConversationProfilesRequestBody;
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties;
import com.renmetix.androidcore.engine.messenger.json.ConversationPropertiesBody;
import com.renmetix.androidcore.engine.messenger.json.ConversationResponse;
import com.renmetix.androidcore.engine.messenger.json.ConversationUpdateResponse;
import com.renmetix.androidcore.engine.messenger.json.ConversationsResponse;
import com.renmetix.androidcore.engine.messenger.json.MessagesResponse;
import com.renmetix.androidcore.engine.messenger.json.NewMessageBody;
import com.renmetix.androidcore.engine.messenger.json.NewMessageResponse;
import com.renmetix.androidcore.engine.profiles.json.ProfilesResponse;

import f0.l0.e_2;
import f0.l0.l_2;
import f0.l0.m;
import f0.l0.p;
import f0.l0.q;

public interface ConversationApi {

    @e_2("conversations")
    Object getConversations(
            @q("sinceDate") Long sinceDate,
            Continuation<? super ConversationsResponse> $completion
            );

    @l_2("conversations")
    Object createConversation(
            @f0.l0.a
            ConversationPropertiesBody body,
            Continuation<? super ConversationResponse> $completion
            );

    @m("conversations/{conversationId}")
    Object updateConversation(
            @p("conversationId")
            String conversationId,
            @f0.l0.a
            ConversationProperties body,
            Continuation<? super ConversationUpdateResponse> $completion
            );

    @l_2("conversations/{conversationId}/members")
    Object updateMembers(
            @p("conversationId")
            String conversationId,
            @f0.l0.a
            ConversationMembersBody body,
            Continuation<? super String> $completion
            );

    @e_2("conversations/{conversationId}/messages")
    Object getMessages(
            @p("conversationId")
            String conversationId,
            @q("since")
            Long since,
            @q("before")
            Long before,
            @q("max")
            int max,
            Continuation<? super MessagesResponse> $completion
            );

    @l_2("conversations/{conversationId}/message")
    Object postMessage(
            @p("conversationId")
            String conversationId,
            @f0.l0.a
            NewMessageBody body,
            Continuation<? super NewMessageResponse> $completion
            );

    @l_2("conversations/profiles")
    Object getConversationProfiles(
            @f0.l0.a
            ConversationProfilesRequestBody body,
            Continuation<? super ProfilesResponse> $completion
            );
}
