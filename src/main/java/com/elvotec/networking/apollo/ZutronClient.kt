package com.elvotec.networking.apollo
