package com.example.client;

import com.example.client.network.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;

public class MisakaModClient implements ClientModInitializer {

    /**
     * SortKeyHandler.register also installs the client tick hook that drives the shift-drag moves.
     */
    @Override
    public void onInitializeClient() {
        // Регистрируем горячую клавишу для сортировки
        SortKeyHandler.register();

        // Регистрируем клиентские обработчики сетевых пакетов
        ClientNetworkHandler.register();
    }
}
