/*
 * Callbacks a basket-check screen implements: turning the waiting indicator on and off, the check
 * answer, a server-side failure answer and an error message.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;

public interface Act_List_Buy_PacketView {
    void showWait();

    void removeWait();

    void Get_CheckPacket_Response(Ser_Check_BascketList response_server);

    void onCheckPacketServerFailure(Ser_Check_BascketList response_server);

    void onFailure(String appErrorMessage);
}
